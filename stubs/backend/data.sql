-- Master data of the backend stand-in, which the app only reads.
INSERT INTO weather VALUES ('Coimbatore', 'IN', 802, 'scattered clouds', 29.5, 62, 1012, 1766018400, 1766059800, 1766040000);

-- Crop catalogue: categories, and each crop with its image and days from seeding to harvest.
INSERT INTO categories VALUES
    ('Vegetables', 'https://backend.example/files/vegetables.png'),
    ('Fruits', 'https://backend.example/files/fruits.png'),
    ('Grains', 'https://backend.example/files/grains.png'),
    ('Cattle', 'https://backend.example/files/cattle.png');
INSERT INTO catalogue VALUES
    ('Tomato', 'Vegetables', 'https://backend.example/files/tomato.png', 90),
    ('Brinjal', 'Vegetables', 'https://backend.example/files/brinjal.png', 120),
    ('Onion', 'Vegetables', 'https://backend.example/files/onion.png', 110),
    ('Banana', 'Fruits', 'https://backend.example/files/banana.png', 300),
    ('Mango', 'Fruits', 'https://backend.example/files/mango.png', 150),
    ('Paddy', 'Grains', 'https://backend.example/files/paddy.png', 120),
    ('Maize', 'Grains', 'https://backend.example/files/maize.png', 100),
    ('Cow', 'Cattle', 'https://backend.example/files/cow.png', 365);

-- A farmer whose trial pack has ended.
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Muthu', '9000000001', 'ended@farm.example', 'ended1', 'Erode', '3 Canal Street', '638001', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('ended@farm.example', 'Trial', 'Trial Pack', DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', -30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- A farmer with an active pack whose employees have timesheets and attendance (filled by another system).
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Karthik', '9000000010', 'workers@farm.example', 'workers1', 'Pollachi', '8 Mill Road', '642001', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('workers@farm.example', 'Premium', 'Premium Pack', DATEADD('DAY', -10, CURRENT_DATE), DATE '2099-12-31');
INSERT INTO farms (email, name, elatlng, isprimary) VALUES
    ('workers@farm.example', 'Green Acres', '10.6601,77.0081,10.6605,77.0089,10.6598,77.0092', TRUE),
    ('workers@farm.example', 'River Side', '10.6620,77.0101,10.6624,77.0108,10.6617,77.0110', FALSE);
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, image) VALUES
    ('workers@farm.example', 'Grains', 'Paddy', 'Green Acres', DATE '2025-06-01', DATE '2025-06-05', DATE '2025-10-03', '2',
     'Acre', 'Drip', 'Murugan', 'https://backend.example/files/paddy.png'),
    ('workers@farm.example', 'Vegetables', 'Tomato', 'River Side', DATE '2025-07-01', DATE '2025-07-02', DATE '2025-09-30', '1',
     'Acre', 'Sprinkler', 'Selvi', 'https://backend.example/files/tomato.png');
-- Selvi was added in Tamil: her shift, salary type and gender are the Tamil values that addemployee sends.
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset) VALUES
    ('workers@farm.example', 'Murugan', 'Green Acres', '34', 'Male', 'Employee', '9000000011', '5 Temple Street', 'A-1001',
     'Aadhar Card', DATE '2023-04-01', 'Full time', 'Monthly', 12480, 'SB-2001', 'LIC-3001', 'Ploughing'),
    ('workers@farm.example', 'Selvi', 'River Side', '29', 'பெண்', 'Employee', '9000000012', '9 Lake View', 'V-1002',
     'Voter Id', DATE '2024-01-15', 'முழு நேரம்', 'மாதாந்திர', 10400, 'SB-2002', 'LIC-3002', 'Harvesting'),
    ('workers@farm.example', 'Kannan', 'Green Acres', '41', 'Male', 'Tractor', '9000000013', '2 Canal Road', 'D-1003',
     'Driving License', DATE '2023-04-01', 'Part time', 'Daily', 5200, 'SB-2003', 'LIC-3003', 'Tractor driving');
INSERT INTO timesheets (email, empid, cropid, work, workdate, fromtime, totime)
SELECT 'workers@farm.example', e.id, c.id, t.work, DATEADD('DAY', t.ago, CURRENT_DATE), t.f, t.u
FROM (VALUES ('Murugan', 'Paddy', 'Ploughing', 0, TIME '06:00', TIME '10:00'),
             ('Murugan', 'Paddy', 'Weeding', 0, TIME '11:00', TIME '14:30'),
             ('Murugan', 'Tomato', 'Watering', -1, TIME '07:00', TIME '09:00'),
             ('Selvi', 'Tomato', 'Harvesting', 0, TIME '08:00', TIME '12:00'),
             ('Kannan', 'Paddy', 'Tilling', -2, TIME '09:00', TIME '17:00')) AS t(emp, crop, work, ago, f, u)
JOIN employees e ON e.laborname = t.emp AND e.email = 'workers@farm.example'
JOIN crops c ON c.producename = t.crop AND c.email = 'workers@farm.example'
ORDER BY t.ago DESC, t.f;
INSERT INTO attendance (email, empid, attdate, status)
SELECT 'workers@farm.example', e.id, DATEADD('DAY', a.ago, CURRENT_DATE), a.status
FROM (VALUES ('Murugan', 0, 'Present'), ('Murugan', -1, 'Present'), ('Murugan', -2, 'Halfday-Present'),
             ('Murugan', -3, 'Absent'), ('Selvi', 0, 'Present'), ('Kannan', -2, 'Present')) AS a(emp, ago, status)
JOIN employees e ON e.laborname = a.emp AND e.email = 'workers@farm.example';

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
